// Back-end stand-in: an answer with an error code. The envelope becomes
// {"errCode":code,"errMsg":msg,"result":""}; the app treats any errCode but "100" as an error and shows errMsg.
package standin;

public class ApiError extends RuntimeException {

    public final String errCode;

    public ApiError(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    /** The usual business error ("101"). */
    public ApiError(String errMsg) {
        this("101", errMsg);
    }
}
