/*
 * Checks how BatteryView.setLevel fills its private cellState array, read by reflection and
 * printed as two rows of ten cells.
 */
package com.rallario.flashlight.views;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BatteryViewTest {

	private static String cells(BatteryView view, int level) {
		view.setLevel(level);
		int[] state = ReflectionHelpers.getField(view, "cellState");
		StringBuilder rows = new StringBuilder();
		for (int cell : state)
			rows.append(cell);
		return rows.substring(0, 10) + "/" + rows.substring(10);
	}

	@Test
	public void eachFullFivePercentKeepsACellEmptyingFromTheRightInBothRows() {
		BatteryView view = new BatteryView(RuntimeEnvironment.getApplication(), null);
		// Level 73 holds 14 whole five-percent steps, seven per row, so each row ends in three 0
		// cells. Level 4 holds none, so every cell is 0.
		assertArrayEquals(new String[] { "1111111111/1111111111", "1111111000/1111111000",
				"0000000000/0000000000" },
				new String[] { cells(view, 100), cells(view, 73), cells(view, 4) });
	}
}
