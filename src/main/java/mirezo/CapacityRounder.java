package mirezo;

/**
 * Rounds a requested table size up to the next prime, never below 2, so hash codes spread over all
 * slots.
 */
final class CapacityRounder {
  static int roundUp(int capacity) {
    int n = Math.max(2, capacity);
    while (!isPrime(n)) n++;
    return n;
  }

  private static boolean isPrime(int n) {
    for (int d = 2; d * d <= n; d++) if (n % d == 0) return false;
    return true;
  }
}
