/*
 * Pairs a component with a package name, both fixed at construction.
 */
package measurement;

public class ReferrerHolder {
    public final BaseController client;
    public final String packageName;

    public ReferrerHolder(BaseController client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }
}
