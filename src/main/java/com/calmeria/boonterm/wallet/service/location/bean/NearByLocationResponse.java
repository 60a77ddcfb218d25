/*
 * Gson model of the nearby-machines reply to LocationService.getNearByLocation. The usual success
 * flag, result code and error text sit around a flat list of machines. Each machine carries a
 * code, a name, string coordinates and a nested type with a name, a code and a url.
 */
package com.calmeria.boonterm.wallet.service.location.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearByLocationResponse {

    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("success")
    private boolean success;

    @SerializedName("result")
    private List<LocationNearBy> result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<LocationNearBy> getResult() {
        return result;
    }

    public static class LocationNearBy {

        @SerializedName("machineCode")
        private String machineCode;
        @SerializedName("machineName")
        private String machineName;
        /**
         * Coordinates arrive as strings, not numbers, so callers parse them; nothing here checks
         * their format or range.
         */
        @SerializedName("machineLatitude")
        private String machineLatitude;
        @SerializedName("machineLongitude")
        private String machineLongitude;
        @SerializedName("btMachineType")
        private BtMachineTypeModel btMachineType;

        public String getMachineLongitude() {
            return machineLongitude;
        }

        public String getMachineCode() {
            return machineCode;
        }

        public String getMachineLatitude() {
            return machineLatitude;
        }

        public String getMachineName() {
            return machineName;
        }

        public BtMachineTypeModel getBtMachineType() {
            return btMachineType;
        }

        /**
         * Type details attached to a machine; url is kept exactly as the JSON gave it.
         */
        public static class BtMachineTypeModel {

            @SerializedName("typeName")
            private String typeName;
            @SerializedName("url")
            private String url;
            @SerializedName("typeCode")
            private String typeCode;

            public String getTypeName() {
                return typeName;
            }

            public String getUrl() {
                return url;
            }

            public String getTypeCode() {
                return typeCode;
            }
        }
    }
}
