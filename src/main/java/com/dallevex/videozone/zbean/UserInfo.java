/*
 * Holds one user profile. id and hyid are read only. nick, avatar, gender, birthday, sign, city
 * and country have setters, so they can be changed in place, and getGenderStr maps the gender code
 * to its label.
 */
package com.dallevex.videozone.zbean;

/**
 * 用户信息: the profile of a user as the server keeps it.
 */
public class UserInfo {

    private long id;
    private long hyid;
    private String nick;
    private String avatar;
    private int gender;                     // 1 女, 2 男, 0 未设置
    /**
     * One int in yyyyMMdd order, so birthday / 10000 is the year, birthday / 100 % 100 the month
     * and birthday % 100 the day.
     */
    private int birthday;                   // yyyyMMdd
    private String sign;
    private String city;
    private String country;

    public long getId() {
        return id;
    }

    public long getHyid() {
        return hyid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The gender as shown: 女 for 1, 男 for 2, empty otherwise.
     */
    public String getGenderStr() {
        if (gender == 1) {
            return "女";
        } else if (gender == 2) {
            return "男";
        }
        // Code 0 and every value other than 1 or 2 land here and get an empty string, not null.
        return "";
    }
}
