/*
 * Callback for a list where the user picks a job or a sub job; it receives the chosen item.
 */
package com.calmeria.boonterm.wallet.utility;

import com.calmeria.boonterm.wallet.service.webview.bean.JobModel;
import com.calmeria.boonterm.wallet.service.webview.bean.SubJobModel;

public interface IOnClickListListener {
    void selectJob(JobModel data);
    void selectSubJob(SubJobModel data);
}
