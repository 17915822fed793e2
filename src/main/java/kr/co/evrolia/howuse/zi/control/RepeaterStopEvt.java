package kr.co.evrolia.howuse.zi.control;

/**
 * stop repeater
 * 
 */
public final class RepeaterStopEvt {

}
