/*
 * Declares no methods; its nested base class gives implementers a mutable restoring flag.
 */
package app.activity.lifecycle;

public interface FragmentHost {

    abstract class FragmentHostBase implements FragmentHost {
        public  boolean restoring = false;
    }
}
