/*
 * Holds the result part of a weight-scale reply: a privilege flag, a message, a profile and a list
 * of weight entries. Each field has a plain getter and setter with no checks, so objects stay null
 * and the flag stays false until set.
 */
package com.calmeria.boonterm.wallet.service.weightscale.bean;

import java.util.List;

public class ResultWeightScale {
        private boolean privilegeStatus;
        private String message;
        private Profile profile;
        /**
         * The setter stores the caller's list reference and the getter returns that same
         * reference, so changes made through either side are shared.
         */
        private List<WeightListItem> weightList;

        public boolean isPrivilegeStatus() {
            return privilegeStatus;
        }

        public void setPrivilegeStatus(boolean privilegeStatus) {
            this.privilegeStatus = privilegeStatus;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setWeightList(List<WeightListItem> weightList) {
            this.weightList = weightList;
        }

        public List<WeightListItem> getWeightList() {
            return weightList;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }

        public Profile getProfile() {
            return profile;
        }
    }
