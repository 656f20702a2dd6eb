/*
 * Suspend block whose body only rethrows a failed result and otherwise completes with the unit
 * value.
 */
package unnamed;

public final class NoOpSuspendBlock extends SuspendLambdaBase implements NodeFactory {
    public NoOpSuspendBlock(int arg, ContinuationRef continuation) {
        super(arg, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LaunchScope launchScope = (LaunchScope) scope;
        // A fresh block is made for each call; create ignores the scope and always passes 2.
        NoOpSuspendBlock block = (NoOpSuspendBlock) this.create((ContinuationRef) completion, launchScope);
        UnitResult unit = UnitResult.INSTANCE;
        // The return value is discarded: unit is returned either way, unless invokeSuspend throws.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationRef create(ContinuationRef completion, Object value) {
        return new NoOpSuspendBlock(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NetworkUtils.throwOnFailure(result);
        return UnitResult.INSTANCE;
    }
}
