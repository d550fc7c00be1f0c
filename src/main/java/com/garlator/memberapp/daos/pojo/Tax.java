/*
 * Pairs a tax name with a percentage, a boxed Double that is null until set and is stored as given
 * with no range check. Objects are built empty and filled by setters, or by the three-argument
 * constructor.
 */
package com.garlator.memberapp.daos.pojo;

public class Tax {
    private String _id;
    private String taxname;
    private Double percentage;

    public Tax() {
    }

    public Tax(String id, String taxname, Double percentage) {
        _id = id;
        this.taxname = taxname;
        this.percentage = percentage;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getTaxname() {
        return taxname;
    }

    public void setTaxname(String taxname) {
        this.taxname = taxname;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }
}
