// Stand-in for the vendor SDK's CountryBean: a country's abbreviation, names, spelling and phone code.
package com.tuya.smart.android.base.bean;

public class CountryBean {

    private String abbr;
    private String chinese;
    private String english;
    private String spell;
    private String code;

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
