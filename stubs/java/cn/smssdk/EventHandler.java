package cn.smssdk;

/**
 * Part of the SMS code stand-in (see SMSSDK): the callback that hears how a request ended.
 */
public abstract class EventHandler {
	public abstract void afterEvent(int event, int result, Object data);
}
