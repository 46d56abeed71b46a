/*
 * Resumption state for RateTileService.loadTileState. Its fields let the loader keep the pair
 * code, thousands separator and latest rate across suspensions. invokeSuspend stores the result,
 * sets the sign bit of label and calls loadTileState again with the service and itself.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.ThousandsSeparator;
import com.selvirix.rateglance.phone.tile.RateTileService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TileUpdateContinuation extends ContinuationImpl {

    public final RateTileService service;
    public String pairCode;
    public ThousandsSeparator separator;
    public RateState latestRate;
    public Object result;
    public int label;

    public TileUpdateContinuation(RateTileService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return RateTileService.loadTileState(service, this);
    }
}
