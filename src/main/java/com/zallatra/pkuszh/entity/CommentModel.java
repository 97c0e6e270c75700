/*
 * Serializable comment record, made Serializable through BaseModel, of eight strings with plain
 * accessors; unset fields read back as null.
 */
package com.zallatra.pkuszh.entity;

public class CommentModel extends BaseModel {

    /**
     * Each Serializable class carries its own serialVersionUID, so this one versions
     * CommentModel's fields while BaseModel's covers the base.
     */
    private static final long serialVersionUID = 1L;
    private String add_time;
    private String assess;
    private String city_id;
    /**
     * content holds the text body unchanged, with no length limit or trimming applied.
     */
    private String content;
    private String effect;
    private String msg_id;
    /**
     * overall, assess and effect are strings, so any numeric use needs a conversion first.
     */
    private String overall;
    /**
     * username is stored as given; nothing here masks or checks it.
     */
    private String username;

    public String getAdd_time() {
        return add_time;
    }

    public String getAssess() {
        return assess;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getContent() {
        return content;
    }

    public String getEffect() {
        return effect;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getOverall() {
        return overall;
    }

    public String getUsername() {
        return username;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
