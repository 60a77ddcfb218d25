package com.calmeria.boonterm.wallet.main;

import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceOnlineResponse;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceOnlineResultModel;

import java.util.List;

/**
 * Keeps the service catalogue loaded by the main screen for the home pagers, favourites, top-up
 * and bill screens. The catalogue lists the top-up category first and the bill-payment category
 * second.
 */
public class ShareData {

    private static ShareData mInstance;

    private ServiceOnlineResponse serviceOnlineResponse;

    public static synchronized ShareData getInstance() {
        if (mInstance == null) {
            mInstance = new ShareData();
        }
        return mInstance;
    }

    public void setServiceOnlineResponse(ServiceOnlineResponse serviceOnlineResponse) {
        this.serviceOnlineResponse = serviceOnlineResponse;
    }

    /**
     * Null until the catalogue is loaded.
     */
    public ServiceOnlineResultModel getTopupData() {
        return getCategory(0);
    }

    public ServiceOnlineResultModel getBillingData() {
        return getCategory(1);
    }

    private ServiceOnlineResultModel getCategory(int position) {
        if (serviceOnlineResponse == null) {
            return null;
        }
        List<ServiceOnlineResultModel> result = serviceOnlineResponse.getResult();
        return result != null && result.size() > position ? result.get(position) : null;
    }
}
