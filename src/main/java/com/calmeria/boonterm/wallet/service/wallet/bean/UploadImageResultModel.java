/*
 * Holds what the server returns after an upload: the stored file's name and a path for previewing
 * it, both read-only strings filled by Gson.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class UploadImageResultModel {

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("pathPreview")
    private String pathPreview;

    public String getFileName() {
        return fileName;
    }

    public String getPathPreview() {
        return pathPreview;
    }
}
