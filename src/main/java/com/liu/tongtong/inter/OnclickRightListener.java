/*
 * Callback interface with one no-argument method; LeftFragment passes one to DialogUtil to run its
 * logout steps.
 */
package com.liu.tongtong.inter;

public interface OnclickRightListener {
	public void onClick();
}
