/*
 * Immutable set of note digits for a cell: toggle builds a new instance with one digit flipped
 * instead of changing this one, and toText renders the set.
 */
package sudoku.game;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CellState {
	public static final CellState EMPTY = new CellState();
	public final Set<Integer> numbers;

	public CellState() {
		final Set<Integer> nums = new HashSet<>();
		this.numbers = Collections.unmodifiableSet(nums);
	}

	/**
	 * The set is wrapped as a read-only view, not copied.
	 */
	public CellState(final HashSet<Integer> numbers) {
		this.numbers = Collections.unmodifiableSet(numbers);
	}

	public final String toText() {
		final StringBuilder sb = new StringBuilder();

		final Set<Integer> nums = this.numbers;
		// An empty set renders as "-"; otherwise each digit is followed by a comma, so {2, 5}
		// gives "2,5," in HashSet order.
		if (nums.size() == 0) {
			sb.append("-");
		} else {
			for (final int number : nums) {
				sb.append(number).append(",");
			}
		}

		return sb.toString();
	}

	public final CellState toggle(final int num) {
		if (num < 1 || num > 9) {
			throw new IllegalArgumentException("Number must be between 1-9.");
		}

		// Copying first keeps this instance, including the shared EMPTY, unchanged.
		final HashSet<Integer> nums = new HashSet<>(this.numbers);
		if (nums.contains(num)) {
			nums.remove(num);
		} else {
			nums.add(num);
		}

		return new CellState(nums);
	}
}
