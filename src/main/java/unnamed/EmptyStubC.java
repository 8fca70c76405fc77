/*
 * Declares an empty class whose only member is an explicit no-argument constructor.
 */
package unnamed;

public class EmptyStubC {

	public EmptyStubC() {
	}

}
