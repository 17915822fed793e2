package kr.co.evrolia.howuse.zi.control;

/**
 * repeater error event
 * 
 */
public final class RepeaterErrorEvt {

}
