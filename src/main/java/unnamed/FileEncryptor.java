/*
 * Encrypts a file with AES/CBC/PKCS5Padding into a headered format, and decrypts that format back
 * into a file. encryptFile writes 4 zero bytes, a 16-byte IV, 4 zero bytes and 40 zero bytes, so
 * the ciphertext starts at offset 64. decryptFile reads the IV at offset 4 and skips to the same
 * offset 64. The key is the password's raw bytes, so only passwords that encode to 16, 24 or 32
 * bytes are valid AES keys. Errors are printed rather than thrown, and both methods return their
 * target File whatever happened.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptor {

    public FileEncryptor() {
    }

    /**
     * Returns the target File even when the source is missing, in which case nothing is created,
     * or when encryption fails. Callers cannot tell success from the return value.
     */
    public static File encryptFile(String password, File src, String targetFile) {
        FileOutputStream out = null;
        FileInputStream inputStream = null;
        File destFile = null;

        try {
            destFile = new File(targetFile);
            if(!src.exists() || !src.isFile()) {
                return destFile;
            }

            if(!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }

            // createNewFile does nothing for an existing file, and the FileOutputStream then
            // truncates it.
            destFile.createNewFile();
            inputStream = new FileInputStream(src);

            out = new FileOutputStream(destFile);
            byte[] iv = generateIv();
            Cipher cipher = createCipher(iv, password, Cipher.ENCRYPT_MODE);
            CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
            byte[] buffer = new byte[1024];
            // header: 4 bytes, iv, 4 bytes, 40 bytes
            out.write(new byte[4]);
            // The IV occupies offsets 4 to 19 of the output. The ciphertext begins at offset 64 (4
            // + 16 + 4 + 40), which decryptFile relies on.
            out.write(iv);
            out.write(new byte[4]);
            out.write(new byte[40]);
            out.flush();
            int count;
            // CipherInputStream emits the padded final block at end of input, so the ciphertext is
            // the input length rounded up to the next multiple of 16, adding a full block on exact
            // multiples. For example, 1000 bytes gives 1008 and 1024 gives 1040.
            while ((count = cipherInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                out.flush();
            }
            cipherInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                destFile.delete();
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return destFile;
    }

    /**
     * Returns null instead of throwing when the algorithm, padding, key or IV is rejected.
     */
    private static Cipher createCipher(byte[] iv, String password, int mode) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // String.getBytes uses the platform default charset, so the key length is that
            // encoding's byte count.
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, ivParameterSpec);
            return cipher;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds 16 random characters, each a digit 0 to 9, an uppercase letter from codes 65 to 89
     * ('A' to 'Y'), or a lowercase letter from codes 97 to 121 ('a' to 'y'). With an
     * ASCII-compatible default charset that gives exactly the 16 bytes CBC needs.
     */
    public static byte[] generateIv() {
        StringBuilder result = new StringBuilder();

        char c;
        SecureRandom random = new SecureRandom();

        for(int i = 0; i < 16; ++i) {
            switch(random.nextInt(3)) {
                case 0:
                    result.append(random.nextInt(10));
                    break;
                case 1:
                    c = (char)(random.nextInt(25) + 65);
                    result.append(c);
                    break;
                case 2:
                    c = (char)(random.nextInt(25) + 97);
                    result.append(c);
            }
        }

        return result.toString().getBytes();
    }

    /**
     * Writes plaintext into src, which is the output despite its name, and closes the caller's
     * inputStream. src is returned even when decryption fails, possibly empty or partial.
     */
    public static File decryptFile(String password, InputStream inputStream, File src) {
        FileOutputStream fo = null;
        try {
            if (!src.getParentFile().exists()) {
                src.getParentFile().mkdirs();
            }
            src.createNewFile();

            fo = new FileOutputStream(src);
            byte[] iv = new byte[16];
            // Mirrors encryptFile's header. Skip 4, read the 16-byte IV, then skip 44 (4 + 40) to
            // reach the ciphertext at offset 64.
            inputStream.skip(4L);
            int ivLen = inputStream.read(iv);
            // A single read can return fewer than 16 bytes, so a short read throws, is caught
            // below and only printed.
            if (ivLen != 16) {
                throw new IOException("iv length error");
            }

            inputStream.skip(44L);
            Cipher cipher = createCipher(iv, password, Cipher.DECRYPT_MODE);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(fo, cipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = inputStream.read(buffer)) >= 0) {
                cipherOutputStream.write(buffer, 0, r);
            }
            // Closing finishes the cipher, so the last decrypted block is written only here.
            cipherOutputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return src;
    }
}
