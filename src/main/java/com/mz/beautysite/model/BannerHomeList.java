/*
 * Home page response whose data is one object grouping four lists: ads, banners, channels and
 * specials. Ad and banner entries are an image plus a link, channels add a title, and specials
 * carry only an image.
 */
package com.mz.beautysite.model;

import java.util.List;

public class BannerHomeList {

    private int err;
    private String errMsg;
    /**
     * data here is a single object, whereas BannerList's data is itself a list of image and url
     * entries.
     */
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

        private List<AdEntity> ad;
        private List<BannerEntity> banner;
        private List<ChannelEntity> channel;
        private List<SpecialEntity> special;

        public List<AdEntity> getAd() {
            return ad;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public List<ChannelEntity> getChannel() {
            return channel;
        }

        public List<SpecialEntity> getSpecial() {
            return special;
        }

        /**
         * AdEntity and BannerEntity have identical fields but stay separate types, one per list.
         */
        public static class AdEntity {

            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class BannerEntity {

            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Only channel entries carry a title alongside their image and url.
         */
        public static class ChannelEntity {

            private String title;
            private String image;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * SpecialEntity has no url, so special entries carry no link target.
         */
        public static class SpecialEntity {

            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
