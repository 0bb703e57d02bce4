/*
 * Picks a reader call from the lexer's next token. Only the object branch can suspend, and label
 * then marks the next invokeSuspend as a resumption.
 */
package unnamed

/** Reads one element from the lexer's next token; objects are read by suspending through the recursion scope. */
class ReadValueSuspend(
    @JvmField val reader: ByteInput,
    completion: Resumable?
) : SuspendLambdaBase(3, completion), TernaryFunction {
    @JvmField
    var label: Boolean = false

    @JvmField
    var scope: RecursionScope? = null

    /**
     * Each call builds a new instance, so every invocation keeps its own scope and label.
     */
    override fun invoke(scope: Any?, unit: Any?, completion: Any?): Any? {
        val lambda = ReadValueSuspend(reader, completion as Resumable)
        lambda.scope = scope as RecursionScope
        return lambda.invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val reader = this.reader
        val lexer = reader.lexer as Lexer
        var outcome: Any? = result
        if (label) {
            if (!label) {
                Logger3.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            MeasurementServiceBase.checkResult(outcome)
        } else {
            MeasurementServiceBase.checkResult(outcome)
            val scope = this.scope
            // Token 1 goes to readValue(true), 0 to readValue(false), 8 to readArray and 6 to
            // readObject. Any other token is reported and then a NullPointerException is thrown.
            val token = lexer.peekNextToken().toInt()
            if (token == 1) {
                return reader.readValue(true)
            }
            if (token == 0) {
                return reader.readValue(false)
            }
            if (token != 6) {
                if (token != 8) {
                    Lexer.reportFailure(lexer, "Can't begin reading element, unexpected token", 0, 6)
                    throw NullPointerException()
                }
                return reader.readArray()
            }
            // label is set before the call so that, if readObject suspends, the resumption only
            // checks the delivered result and casts it to TreeNode.
            this.label = true
            outcome = reader.readObject(scope, this)
            if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
        return outcome as TreeNode
    }
}
