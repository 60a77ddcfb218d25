// Stand-in for PermissionsDispatcher, which no registry serves: a pending request that can run
// its action once the permission result comes back granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
