// Stand-in for PermissionsDispatcher, which no registry serves: the choice a rationale dialog
// hands back, either asking for the permission again or dropping the request.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
