#!/usr/bin/env python3
# Development aid: resolves a merge conflict in build/excluded-sources.txt (run from the project root):
# an entry stays if both sides keep it or one side added it
import subprocess,sys
f='build/excluded-sources.txt'
def side(n):
    t=subprocess.run(['git','show',':%d:%s'%(n,f)],capture_output=True,text=True).stdout.split('\n')
    head=[l for l in t if l.startswith('#')]
    d={}
    for l in t:
        if not l.strip() or l.startswith('#'): continue
        d[l.split('#')[0].strip()]=l
    return head,d
_,o=side(1); h,a=side(2); _,b=side(3)
keep=sorted((set(a)&set(b))|(set(a)-set(o))|(set(b)-set(o)))
open(f,'w').write('\n'.join(h+[b.get(k) or a[k] for k in keep])+'\n')
subprocess.run(['git','add',f])
print('kept',len(keep),'of',len(a),len(b))
