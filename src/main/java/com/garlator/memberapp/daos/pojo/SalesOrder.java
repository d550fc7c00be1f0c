/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.garlator.memberapp.daos.pojo;

public class SalesOrder {

}
