/*
 * Pairs a random id, fixed for each instance, with a counter that starts at 2.
 */
package unnamed;

public class RandomIdCounter {
	private volatile int counter;
	private final int id;

    {
        counter = 2;
        // Math.random lies in [0,1), so the product truncates to 0..999999 and the id lands in
        // 1000..1000999.
        id = (int) (Math.random() * 1000000.0d) + 1000;
    }

	public int getId() {
		return id;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

    public void increment() {
        counter++;
    }
}
