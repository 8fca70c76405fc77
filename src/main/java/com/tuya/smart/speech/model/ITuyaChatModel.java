/*
 * Empty interface that declares no methods, so implementing it adds nothing.
 */
package com.tuya.smart.speech.model;

public interface ITuyaChatModel {
}
