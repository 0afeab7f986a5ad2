/*
 * Immutable pair of a message and an optional exception. The exception constructor uses the
 * exception's message as the result, and that message may be null.
 */
package unnamed;

final class SimpleTaskResult implements TaskResult
{

    private String result;
    private Exception error;

    private SimpleTaskResult() {
    }

    SimpleTaskResult(String result) {
        this(result, null);
    }

    SimpleTaskResult(Exception e) {
        this(e.getMessage(), e);
    }

    SimpleTaskResult(String result, Exception error) {
        this.result = result;
        this.error = error;
    }

    @Override public String getResult() {
        return result;
    }

    @Override
    public Exception getError() {
        return error;
    }
}
