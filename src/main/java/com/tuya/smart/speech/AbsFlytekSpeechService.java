/*
 * Empty abstract micro-service base for a speech service; it declares no members.
 */
package com.tuya.smart.speech;

import unnamed.MicroService;

public abstract class AbsFlytekSpeechService extends MicroService {
}
