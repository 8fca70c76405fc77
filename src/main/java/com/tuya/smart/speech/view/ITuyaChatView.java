/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.tuya.smart.speech.view;

public interface ITuyaChatView {
}
