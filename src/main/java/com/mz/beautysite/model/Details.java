/*
 * Models a product-style detail: name, float price, introduction and description, an int status, a
 * subscription flag, image strings, a list of standards each with its own inventory, and an event
 * object. Only getters exist, so the object is read as received.
 */
package com.mz.beautysite.model;

import java.util.List;

public class Details {

    private int err;
    private String errMsg;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String name;
        private float price;
        private String introduction;
        private String desc;
        private int status;
        private boolean hasSubscribe;
        private List<String> images;
        /**
         * Stock is held per standard, so the inventory for a choice comes from the chosen
         * StandardsEntity; DataEntity has no total of its own.
         */
        private List<StandardsEntity> standards;
        private EventEntity event;

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getDesc() {
            return desc;
        }

        public int getStatus() {
            return status;
        }

        public boolean isHasSubscribe() {
            return hasSubscribe;
        }

        public List<String> getImages() {
            return images;
        }

        public List<StandardsEntity> getStandards() {
            return standards;
        }

        public EventEntity getEvent() {
            return event;
        }

        public static class StandardsEntity {

            private int id;
            private String name;
            private int inventory;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getInventory() {
                return inventory;
            }
        }

        /**
         * EventEntity declares no fields, so getEvent() shows only whether an event object is
         * present (non-null), never what it holds.
         */
        public static class EventEntity {
        }
    }
}
