// Stand-in for Bukkit's Command.
package org.bukkit.command;

public abstract class Command {

    private String permission;
    private String permissionMessage;

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Command setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
        return this;
    }

    public boolean testPermission(CommandSender target) {
        if (permission == null || target.hasPermission(permission)) {
            return true;
        }
        // A null permission message throws here; Bukkit sends its default refusal instead.
        target.sendMessage(permissionMessage.replace("<permission>", permission));
        return false;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
