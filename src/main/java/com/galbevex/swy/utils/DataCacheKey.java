/*
 * Combines a source key and a signature into one Glide cache key. Both parts feed the disk-cache
 * digest, and equality and hashing use the pair, so two keys match only when both parts match.
 */
package com.galbevex.swy.utils;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DataCacheKey implements Key {
    private final Key signature;
    private final Key sourceKey;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public Key getSourceKey() {
        return this.sourceKey;
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The source key is digested before the signature, so changing this order changes every
        // resulting digest.
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }

    @Override // com.bumptech.glide.load.Key
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return this.sourceKey.equals(other.sourceKey) && this.signature.equals(other.signature);
        }
        return false;
    }

    @Override // com.bumptech.glide.load.Key
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal keys hash equally; part
        // hashes 2 and 5 give 2*31+5 = 67.
        return (this.sourceKey.hashCode() * 31) + this.signature.hashCode();
    }

    @Override
    public String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }
}
