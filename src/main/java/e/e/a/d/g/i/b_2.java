package e.e.a.d.g.i;

import e.e.a.d.c.i.f_2;
import e.e.a.d.c.i.g_2;

@Deprecated
public interface b_2 {

    @Deprecated
    public interface a extends f_2, g_2 {
        /**
         * Fully qualified because inside this nested interface the bare name a means the interface
         * itself.
         */
        e.e.a.d.g.i.a r2();
    }
}
