/*
 * Plain mutable holder for one school row, with a getter and setter per column and no logic. The
 * id is a nullable Long, separate from the int schoolId, and cityId is a bare int, so matching it
 * to a city record is left to callers.
 */
package com.mz.beautysite.greendao;

/**
 * 学校表 SCHOOL 的一行 (_id, SCHOOL_NAME, SCHOOL_ID, CITY_ID, STATUS)
 */
public class School {

    private Long id;
    private String schoolName;
    private int schoolId;
    private int cityId;
    private int status;//1:已开通

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
