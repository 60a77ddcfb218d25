/*
 * Gson model of the criteria lookup. A success flag, result code and error text wrap a ResultModel
 * that holds two lists: service categories, each with its own services, and machine types. There
 * are only getters, so values come solely from deserialization. A key missing from the JSON leaves
 * its field null, or false for success.
 */
package com.calmeria.boonterm.wallet.service.location.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CriteriaLocationResponse {

    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("success")
    private boolean success;
    @SerializedName("result")
    private ResultModel result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public ResultModel getResult() {
        return result;
    }

    /**
     * Either list is null when its key is absent, so check it before iterating.
     */
    public static class ResultModel {

        @SerializedName("listService")
        private List<ListServiceModel> listService;
        @SerializedName("listType")
        private List<ListTypeModel> listType;

        public List<ListServiceModel> getListService() {
            return listService;
        }

        public List<ListTypeModel> getListType() {
            return listType;
        }

        /**
         * One service category; its code and name sit beside the nested list of services it
         * groups.
         */
        public static class ListServiceModel {

            @SerializedName("categoriesName")
            private String categoriesName;
            @SerializedName("categoriesCode")
            private String categoriesCode;
            @SerializedName("btServicesList")
            private List<BtServicesListModel> btServicesList;

            public String getCategoriesName() {
                return categoriesName;
            }

            public String getCategoriesCode() {
                return categoriesCode;
            }

            public List<BtServicesListModel> getBtServicesList() {
                return btServicesList;
            }

            /**
             * A single service within a category, given as a code and a display name.
             */
            public static class BtServicesListModel {

                @SerializedName("serviceCode")
                private String serviceCode;
                @SerializedName("serviceName")
                private String serviceName;

                public String getServiceCode() {
                    return serviceCode;
                }

                public String getServiceName() {
                    return serviceName;
                }
            }
        }

        /**
         * One machine type, given as a code and a display name.
         */
        public static class ListTypeModel {
            @SerializedName("typeName")
            private String typeName;
            @SerializedName("typeCode")
            private String typeCode;

            public String getTypeName() {
                return typeName;
            }

            public String getTypeCode() {
                return typeCode;
            }
        }
    }
}
