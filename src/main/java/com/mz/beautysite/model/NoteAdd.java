/*
 * Holds one editable piece of a note as an int type, String content and int status. Unlike the
 * response models, every field here has a setter, so the object can change after it is built.
 */
package com.mz.beautysite.model;

/**
 * 笔记编辑中的一块（文字、图片或商品），只在本地使用。
 */
public class NoteAdd {

    /**
     * type is an int here, whereas NoteSave.ContentBean keeps its type as a String, so passing one
     * to the other needs a conversion.
     */
    private int type;
    private String content;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
