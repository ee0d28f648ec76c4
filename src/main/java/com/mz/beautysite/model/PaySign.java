/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.mz.beautysite.model;

public class PaySign {
}
