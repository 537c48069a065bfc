/*
 * A zero-argument function whose result depends on mode. Each mode casts source to a different
 * type and derives a value from it. Modes 2 and 3 pass a worker's f to StatisticsDatabase.k.j, and
 * the default mode returns the list held in he4's m. A source of the wrong type for its mode makes
 * invoke throw ClassCastException.
 */
package unnamed;

import com.fenvaro.promotion.statistics.db.StatisticsDatabase;
import com.fenvaro.promotion.statistics.worker.StatisticsEventWorker2;
import com.fenvaro.promotion.statistics.worker.StatisticsUserWorker;

import java.util.List;

public final class LazyProvider2 extends n32 implements xb1
{
    public final int mode;
    public final Object source;
    
    public LazyProvider2(final int mode, final Object source) {
        super(0);
        this.mode = mode;
        this.source = source;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Any mode outside 0 to 5 lands here and expects an he4.
            default: {
                return (List)((he4)this.source).m.getValue();
            }
            case 5: {
                return i01.c(h01.CANNOT_COMPUTE_ERASED_BOUND, ((nv3)this.source).toString());
            }
            case 4: {
                final c04 owner = (c04)this.source;
                // The result of DeviceSettings.o, called with null and 3, is passed back to the
                // same owner's i.
                return owner.i(DeviceSettings.o(owner.b, null, 3));
            }
            case 3: {
                return StatisticsDatabase.k.j(((StatisticsUserWorker)this.source).f);
            }
            case 2: {
                return StatisticsDatabase.k.j(((StatisticsEventWorker2)this.source).f);
            }
            case 1: {
                return StatusBarHelper.t(((xx3)this.source).a);
            }
            case 0: {
                return ((l43)this.source).f();
            }
        }
    }
}
