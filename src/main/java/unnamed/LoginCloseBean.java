/*
 * Empty event payload; LoginPresenter finishes its activity on receiving one.
 */
package unnamed;

public class LoginCloseBean {
}
