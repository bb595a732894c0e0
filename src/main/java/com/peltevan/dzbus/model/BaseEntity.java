/*
 * Empty Serializable superclass that the model entities extend so they can be serialized.
 */
package com.peltevan.dzbus.model;

import java.io.Serializable;

public class BaseEntity implements Serializable{
}
