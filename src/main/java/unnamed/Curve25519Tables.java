/*
 * Builds at class load the fixed constants of the twisted Edwards curve over the prime 2^255 − 19
 * with d = −121665/121666. It turns them into the limb form FieldUtil produces. The values are
 * worked out with BigInteger: the field prime, d and 2d, a square root of −1, and the base point
 * with y = 4/5. Repeated point addition then fills two tables of precomputed points, a 32-by-8
 * table of small multiples of 256^i times the base point and a table of its odd multiples. The
 * static block needs fieldPrime and curveD, so their initializers must stay above it.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Curve25519Tables {
    public static final Precomp[] baseTable;
    public static final long[] d2Limbs;
    public static final Precomp[][] precompTable;
    public static final long[] dLimbs;
    public static final BigInteger fieldPrime = BigInteger.valueOf(2).pow(255).subtract(BigInteger.valueOf(19));
    /**
     * d = −121665 · 121666⁻¹ mod p; mod maps the negative product into 0..p−1.
     */
    public static final BigInteger curveD = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(fieldPrime)).mod(fieldPrime);
    public static final BigInteger curveD2 = BigInteger.valueOf(2).multiply(curveD).mod(fieldPrime);
    /**
     * 2^((p−1)/4) mod p squares to −1 mod p, the square root used when recovering x from x².
     */
    public static final long[] sqrtM1Limbs = FieldUtil.toLimbs(toLittleEndian(BigInteger.valueOf(2).modPow(fieldPrime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), fieldPrime)));

    static {
        // Base point: y = 4/5, x recovered from the curve equation with even sign.
        Channel channel = new Channel((byte) 6, false);
        BigInteger y = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(fieldPrime)).mod(fieldPrime);
        channel.y = y;
        BigInteger numerator = y.pow(2).subtract(BigInteger.ONE);
        BigInteger denominator = curveD.multiply(y.pow(2)).add(BigInteger.ONE);
        BigInteger exponentBase = fieldPrime.add(BigInteger.valueOf(3));
        BigInteger prime = fieldPrime;
        BigInteger zero = BigInteger.ZERO;
        BigInteger xSquared = numerator.multiply(denominator.modInverse(prime));
        // Since p ≡ 5 mod 8, raising x² to (p+3)/8 gives a root of x² or of −x²; if its square
        // misses x², multiplying by √−1 corrects it.
        BigInteger x = xSquared.modPow(exponentBase.divide(BigInteger.valueOf(8)), prime);
        if (!x.pow(2).subtract(xSquared).mod(prime).equals(zero)) {
            x = x.multiply(BigInteger.valueOf(2).modPow(prime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), prime)).mod(prime);
        }
        // Of the two roots x and p − x, the even one is kept.
        channel.x = x.testBit(0) ? prime.subtract(x) : x;
        dLimbs = FieldUtil.toLimbs(toLittleEndian(curveD));
        d2Limbs = FieldUtil.toLimbs(toLittleEndian(curveD2));
        // Row i holds 1..8 times 256^i times the base point.
        precompTable = new Precomp[32][8];
        // point starts each row i at 256^i times the base point; eight doublings at the end of a
        // row multiply it by 256.
        Channel point = channel;
        for (int i = 0; i < 32; i++) {
            Channel multiple = point;
            for (int j = 0; j < 8; j++) {
                // Entry j of row i is (j+1) · 256^i · B; e.g. row 1, entry 2 is 3 · 256 · B.
                precompTable[i][j] = toPrecomp(multiple);
                multiple = addPoints(multiple, point);
            }
            for (int k = 0; k < 8; k++) {
                point = addPoints(point, point);
            }
        }
        // Odd multiples 1, 3, ..., 15 of the base point.
        Channel doubled = addPoints(channel, channel);
        baseTable = new Precomp[8];
        for (int n = 0; n < 8; n++) {
            baseTable[n] = toPrecomp(channel);
            // Adding 2B each step walks B, 3B, 5B, … up to 15B across the eight slots.
            channel = addPoints(channel, doubled);
        }
    }

    /**
     * Affine twisted Edwards addition with a = −1: x3 = (x1y2 + x2y1)/(1 + d·x1x2y1y2) and y3 =
     * (y1y2 + x1x2)/(1 − d·x1x2y1y2). Doubling is the same call with both arguments equal.
     */
    public static Channel addPoints(Channel channel, Channel channel2) {
        Channel sum = new Channel((byte) 6, false);
        BigInteger prime = fieldPrime;
        BigInteger dxxyy = ((BigInteger) channel.x).multiply((BigInteger) channel2.x).multiply((BigInteger) channel.y).multiply((BigInteger) channel2.y).multiply(curveD).mod(prime);
        sum.x = ((BigInteger) channel.x).multiply((BigInteger) channel2.y).add(((BigInteger) channel2.x).multiply((BigInteger) channel.y)).multiply(BigInteger.ONE.add(dxxyy).modInverse(prime)).mod(prime);
        sum.y = ((BigInteger) channel.y).multiply((BigInteger) channel2.y).add(((BigInteger) channel.x).multiply((BigInteger) channel2.x)).multiply(BigInteger.ONE.subtract(dxxyy).modInverse(prime)).mod(prime);
        return sum;
    }

    public static byte[] toLittleEndian(BigInteger value) {
        byte[] result = new byte[32];
        byte[] byteArray = value.toByteArray();
        // Right-aligns the big-endian bytes in 32 bytes, then reverses them into little-endian
        // order; every caller here passes a value reduced below p < 2^255, which fits in 32 bytes.
        System.arraycopy(byteArray, 0, result, 32 - byteArray.length, byteArray.length);
        for (int i = 0; i < 16; i++) {
            byte b = result[i];
            result[i] = result[31 - i];
            result[31 - i] = b;
        }
        return result;
    }

    /**
     * Stores a point as y + x, y − x and 2d·x·y, each reduced mod p and converted to limbs.
     */
    public static Precomp toPrecomp(Channel channel) {
        BigInteger prime = fieldPrime;
        BigInteger sum = ((BigInteger) channel.y).add((BigInteger) channel.x).mod(prime);
        BigInteger difference = ((BigInteger) channel.y).subtract((BigInteger) channel.x).mod(prime);
        BigInteger product = curveD2.multiply((BigInteger) channel.x).multiply((BigInteger) channel.y).mod(prime);
        return new Precomp(FieldUtil.toLimbs(toLittleEndian(sum)), FieldUtil.toLimbs(toLittleEndian(difference)), FieldUtil.toLimbs(toLittleEndian(product)));
    }
}
