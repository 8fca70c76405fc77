/*
 * Step-number event; the constructor always overwrites the default of 1.
 */
package unnamed;

public class StepEvent {

    private int step = 1;

    public StepEvent(int step) {
        this.step = step;
    }
}
