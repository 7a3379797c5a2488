/*
 * Common base type for the auth providers, adding nothing beyond AuthProvider.
 */
package app.auth.provider;

public abstract class AbstractAuthProvider implements AuthProvider {

    public AbstractAuthProvider() {
    }
}
