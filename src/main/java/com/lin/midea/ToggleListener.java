/*
 * One-action callback; EmotionPanelToggle implements it to flip the emotion panel.
 */
package com.lin.midea;

public interface ToggleListener {
	void onToggle();
}
