/*
 * Holds a saved note as three lists: image strings, tag strings, and content blocks that each pair
 * a type with a data string.
 */
package com.mz.beautysite.model;

import java.util.List;

/**
 * 笔记草稿（pre 里的 noteJson），没有 err/errMsg 外壳。
 */
public class NoteSave {

    private List<String> image;
    private List<String> tags;
    /**
     * Each list is null rather than empty when unset; content keeps its blocks in list order.
     */
    private List<ContentBean> content;

    public List<String> getImage() {
        return image;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String type;//"0" 文字 "1" 图片 "2" 商品
        /**
         * data is one String per block, and how it is read depends on that block's type.
         */
        private String data;

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }
}
