/* Stand-in for one hit in the game. Arguments: damage armor toughness protection absorption. */
package net.minecraft;

public class Game {

    public static void main(String[] args) {
        class_1657 player = new class_1657();
        player.armor = Float.parseFloat(args[1]);
        player.toughness = Float.parseFloat(args[2]);
        player.protection = Float.parseFloat(args[3]);
        player.method_6073(Float.parseFloat(args[4]));
        boolean landed = player.method_64397(new class_3218(), new class_1282(), Float.parseFloat(args[0]));
        System.out.println("landed=" + landed + " health=" + player.health + " absorption=" + player.method_6067());
    }
}
