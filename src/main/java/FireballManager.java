/**
 * Steps every sprite in the list once per call and handles fireball contact. updateAll moves each
 * sprite and removes those whose move result has its low bit set. For a fireball showing frame 0
 * to 3, it adds a HitSprite after a drawbridge hit, then bounces the fireball off the first other
 * sprite it overlaps. The Class fields set in the constructor are what its type checks compare
 * against.
 */
public final class FireballManager extends SpriteList {

    private Class fireballClass;
    private Class hitSpriteClass;

    public FireballManager(Point point) {
        super(point);
        // The Fireball and HitSprite instances are built only for their Class.
        fireballClass = new Fireball().getClass();
        hitSpriteClass = new HitSprite().getClass();
    }

    public final void updateAll() {
        int i = 0;
        while (i < size()) {
            // An exception from any one sprite is swallowed and the loop goes on to the next
            // index.
            try {
                Sprite bullet = (Sprite) elementAt(i);
                // Of the shown move methods, only Sprite.move returns 1, for an inactive sprite or
                // a bounds-mode-3 sprite outside its area.
                if ((bullet.move() & 1) == 1) {
                    // the next sprite moves into this index, so it is not advanced
                    removeElementAt(i);
                    continue;
                }
                if (bullet.getClass() == fireballClass && bullet.frameIndex <= 3) {
                    if (Fireball.hitDrawbridge) {
                        // The hit sprite is placed at Game.ball's coordinates, not the fireball's,
                        // and the static flag is cleared once read.
                        HitSprite hitSprite = new HitSprite(Game.ball.x, Game.ball.y, Game.ball.areaWidth, Game.ball.areaHeight, 2, 15);
                        int index = insertSorted(hitSprite);
                        // When the new sprite lands at or before i, bumping i keeps the loop from
                        // revisiting the current fireball.
                        if (index <= i) i++;
                        Fireball.hitDrawbridge = false;
                    }
                    int targetIndex = findCollision(bullet);
                    // resolveOverlap always returns true, so sound 3 plays whenever a target is
                    // found.
                    if (targetIndex >= 0 && resolveOverlap(i, targetIndex)) {
                        Game.sound.stopSound(3, 1);
                        Game.sound.stopSound(4, 1);
                        Game.sound.playSound(3, 50, 1, 1);
                    }
                }
                i++;
            } catch (Exception exception) {
                i++;
            }
        }
    }

    /**
     * Returns the first index in list order whose sprite the given one overlaps, skipping itself
     * and every HitSprite, or -1; a Fireball tests with its inset overlaps.
     */
    public final int findCollision(Sprite sprite) {
        int result = -1;
        for (int i = 0; i < size(); i++) {
            Sprite target = (Sprite) elementAt(i);
            if (target != sprite && target.getClass() != hitSpriteClass && sprite.collidesWith(target)) {
                result = i;
                break;
            }
        }
        return result;
    }

    // Pushes the bullet out of the target on the side it entered and reflects its velocity.
    public final boolean resolveOverlap(int bulletIndex, int targetIndex) {
        Sprite bullet = (Sprite) elementAt(bulletIndex);
        Sprite target = (Sprite) elementAt(targetIndex);
        int oldVx = bullet.dx;
        int oldVy = bullet.dy;
        int bullX = bullet.x;
        int bullY = bullet.y;
        // The 2 and 4 offsets match Fireball's insets; the bullet is taken as 10 pixels square and
        // the target as 11 wide and 10 high, not read from the sprites.
        int targX = target.x + 2;
        int targY = target.y + 4;
        int diffX = 0;
        int diffY = 0;
        target.frameIndex = 6;
        // Branches pair the signs of dx and dy with whether vertical overlap is at most
        // horizontal. Example: bullet at 20,15 moving 2,3 and target at 23,16 give targX 25, targY
        // 20 and overlaps of 5 each, so the bullet goes to 21,9 with velocity 2,-3. If either
        // velocity part is 0, no branch applies.
        if (bullX + 10 > targX && bullY + 10 - targY <= bullX + 10 - targX && oldVy > 0 && oldVx > 0) {
            bullet.setPosition(bullX + 1, targY - 10 - 1);
            bullet.setVelocity(oldVx, -oldVy);
        } else if (bullY + 10 > targY && bullY + 10 - targY > bullX + 10 - targX && oldVy > 0 && oldVx > 0) {
            bullet.setPosition(targX - 10 - 1, bullY + 1);
            bullet.setVelocity(-oldVx, oldVy);
        } else if (bullX < targX + 11 && bullY + 10 - targY <= targX + 11 - bullX && oldVx < 0 && oldVy > 0) {
            bullet.setPosition(bullX - 1, targY - 10 - 1);
            bullet.setVelocity(oldVx, -oldVy);
        } else if (bullY + 10 > targY && bullY + 10 - targY > targX + 11 - bullX && oldVx < 0 && oldVy > 0) {
            bullet.setPosition(targX + 11 + 1, bullY + 1);
            bullet.setVelocity(-oldVx, oldVy);
        } else if (bullX + 10 > targX && targY + 10 - bullY <= bullX + 10 - targX && oldVy < 0 && oldVx > 0) {
            bullet.setPosition(bullX + 1, targY + 10 + 1);
            bullet.setVelocity(oldVx, -oldVy);
        } else if (bullY < targY + 10 && targY + 10 - bullY > bullX + 10 - targX && oldVy < 0 && oldVx > 0) {
            bullet.setPosition(targX - 10 - 1, bullY - 1);
            bullet.setVelocity(-oldVx, oldVy);
        } else if (bullX < targX + 11 && targY + 10 - bullY <= targX + 11 - bullX && oldVy < 0 && oldVx < 0) {
            bullet.setPosition(bullX - 1, targY + 10 + 1);
            bullet.setVelocity(oldVx, -oldVy);
        } else if (bullY < targY + 10 && targY + 10 - bullY > targX + 11 - bullX && oldVy < 0 && oldVx < 0) {
            bullet.setPosition(targX + 11 + 1, bullY - 1);
            bullet.setVelocity(-oldVx, oldVy);
        }

        return true;
    }
}
