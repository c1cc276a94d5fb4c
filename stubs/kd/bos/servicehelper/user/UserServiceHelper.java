package kd.bos.servicehelper.user;

/**
 * Sign-in stand-in: the current user is the id in the system property host.user (0 when unset).
 */
public class UserServiceHelper {

    public static long getCurrentUserId() {
        return Long.getLong("host.user", 0L);
    }
}
