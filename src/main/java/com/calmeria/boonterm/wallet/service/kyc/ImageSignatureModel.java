/*
 * Holds the path returned by a signature image upload, read from the JSON key path.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

public class ImageSignatureModel {
    @SerializedName("path")
    private String pathImg;

    public String getPathKyc() {
        return pathImg;
    }
}
