/*
 * Request body for the problem report call; Gson writes its single field under the JSON key
 * "problem".
 */
package com.calmeria.boonterm.wallet.service.report.bean;

import com.google.gson.annotations.SerializedName;

public class ReportParam {
    @SerializedName("problem") private String problem;// ปัญหาที่ลูกค้าพบ

    public ReportParam() {
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
